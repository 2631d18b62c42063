package xml;

import java.util.Vector;

import logic.Beneficiario;
import logic.Dependente;

/**
 * O elemento root de um arquivo XML de beneficiários: uma lista de beneficiários e uma de
 * dependentes.
 */
public class BeneficiarioXMLProc
{
	public Vector	beneficiarios;
	public Vector	dependentes;

	/**
	* Valida a chave de cada registro e só então insere no banco, os beneficiários antes dos
	* dependentes. Uma lista ausente do arquivo conta como vazia.
	*/
	public void enviarAoBD() throws Exception
	{
		if (beneficiarios == null) beneficiarios = new Vector();
		if (dependentes == null) dependentes = new Vector();
		// Every key is checked before the first write, so a single blank key rejects the whole
		// file with nothing stored.
		for (Object beneficiario : beneficiarios)
			exigir(((Beneficiario) beneficiario).cpf);
		for (Object dependente : dependentes)
			exigir(((Dependente) dependente).codigo);
		// Dependents carry a beneficiary CPF, so beneficiaries are written first.
		for (Object beneficiario : beneficiarios)
			((Beneficiario) beneficiario).enviarAoBD();
		for (Object dependente : dependentes)
			((Dependente) dependente).enviarAoBD();
	}

	/** Lança uma exceção se alguma das chaves de um registro não estiver preenchida */
	static void exigir(String... chaves) throws Exception
	{
		// A null or whitespace-only key counts as blank.
		for (String chave : chaves)
			if (chave == null || chave.trim().length() == 0)
				throw new Exception("Registro sem chave preenchida");
	}
}
