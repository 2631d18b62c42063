/*
 * Reads and writes the dependente table. getDependentes lists one beneficiary's dependents,
 * getNome resolves a single dependent's name for the execution listings, and enviarAoBD upserts
 * the current fields. Existence is checked by codigo alone, so the update can move a dependent to
 * another cpfbeneficiario, while getNome needs both codigo and cpf to match. Each call opens and
 * closes its own BDacesso connection.
 */
package logic;

import db.BDacesso;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class Dependente
{
	public String		codigo;
	public String		nome;
	public String		cpfbeneficiario;
	public String		datanascimento;
	public String		grauparentesco;

	public static Vector getDependentes(String cpf)
	{
		// Each row holds nome, data_nascimento and grau_parentesco in that order, sorted by nome,
		// and codigo is not returned. An empty result surfaces as the caught exception and yields
		// an empty Vector.
		Vector					dependentes = new Vector();
		BDacesso				dbAcesso = new BDacesso();
		String					instrucaoSQL;
		instrucaoSQL = "SELECT nome,data_nascimento,grau_parentesco" +
		" FROM dependente" +
		" WHERE cpf_beneficiario=?" +
		" ORDER BY nome";
		Statement stmt = dbAcesso.executarInstrucaoSQL(instrucaoSQL, cpf);
		try {
			ResultSet rs = stmt.getResultSet();
			do {
				Vector linha = new Vector();
				rs.next();
				linha.addElement(rs.getString("nome"));
				linha.addElement(rs.getString("data_nascimento"));
				linha.addElement(rs.getString("grau_parentesco"));
				dependentes.addElement(linha);
			} while(rs.isLast() == false);
		} catch (SQLException se) {
			System.out.println("* Sem dependentes!");
		}
		dbAcesso.fecharConecao();

		return (dependentes);
	}

	/** SELECT nome FROM dependente WHERE codigo=codigo AND cpf_beneficiario=cpf */
	public static String getNome(String codigo, String cpf)
	{
		// The caller passes codigo first and cpf second, the same order as the two placeholders.
		BDacesso				dbAcesso = new BDacesso();
		String					instrucaoSQL;
		instrucaoSQL = "SELECT nome" + " FROM dependente" +
		" WHERE codigo=? AND cpf_beneficiario=?";
		Statement stmt = dbAcesso.executarInstrucaoSQL(instrucaoSQL, codigo, cpf);
		try {
			ResultSet rs = stmt.getResultSet();
			// Only the first matching row is read. When none matches, getString throws and the
			// catch returns "-".
			rs.next();
			return rs.getString("nome");
		} catch (SQLException se) {
			return "-";
		} finally {
			// The finally block closes the connection after either return value has been computed.
			dbAcesso.fecharConecao();
		}
	}

	public String getCodigo()
	{
		return (codigo);
	}

	protected void setCodigo(String codigo)
	{
		this.codigo = codigo;
	}

	public String getNome()
	{
		return (nome);
	}

	protected void setNome(String nome)
	{
		this.nome = nome;
	}

	/**
	* Se o codigo já estiver no banco (UPDATE)
	* Se não (INSERT)
	*/
	public void enviarAoBD()
	{
		BDacesso bdAcesso = new BDacesso();
		String instrucaoSQL;
		instrucaoSQL = "SELECT codigo FROM dependente WHERE codigo=?";
		Statement stmt = bdAcesso.executarInstrucaoSQL(instrucaoSQL, codigo);
		try {
			ResultSet rs = stmt.getResultSet();
			rs.next();
			// One row with this codigo selects the update, and no row selects the insert.
			if (rs.isLast()) {
				atualizarNoBD();
			} else {
				inserirNoBD();
			}
		} catch (SQLException se) {
			System.out.println("- Ocorreu um erro enviando os dados ao banco de dados.");
			se.printStackTrace();
		}
		bdAcesso.fecharConecao();
	}

	/** INSERT INTO dependente(codigo,nome,cpf_beneficiario,data_nascimento,grau_parentesco)
	* VALUES(codigo,nome,cpf_beneficiario,datanascimento,grauparentesco)
	*/
	private void inserirNoBD()
	{
		BDacesso bdAcesso = new BDacesso();
		String instrucaoSQL;
		instrucaoSQL = "INSERT INTO dependente (codigo,nome,cpf_beneficiario,data_nascimento,grau_parentesco)"
		+ " VALUES(?,?,?,?,?)";
		// The five values are passed in the column order of the INSERT.
		bdAcesso.executarInstrucaoSQL(instrucaoSQL, codigo, nome, cpfbeneficiario, datanascimento, grauparentesco);
		bdAcesso.fecharConecao();
	}

	/** UPDATE dependente SET nome=nome,cpf_beneficiario=cpf_beneficiario,data_nascimento=datanascimento
	* grau_parentesco=grauparentesco WHERE codigo=codigo
	*/
	private void atualizarNoBD()
	{
		BDacesso bdAcesso = new BDacesso();
		String instrucaoSQL;
		instrucaoSQL = "UPDATE dependente SET nome=?,"
		+ "cpf_beneficiario=?,"
		+ "data_nascimento=?," + "grau_parentesco=? "
		+ "WHERE codigo=?";
		// codigo comes last because it fills the WHERE clause, while the other four values replace
		// the stored ones, cpf_beneficiario included.
		bdAcesso.executarInstrucaoSQL(instrucaoSQL, nome, cpfbeneficiario, datanascimento, grauparentesco, codigo);
		bdAcesso.fecharConecao();
	}
}
