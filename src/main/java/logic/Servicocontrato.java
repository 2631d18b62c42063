/*
 * Links services to a beneficiary's contract and lists them. getServicoscontrato reads the
 * services of one contract, and enviarAoBD adds one link unless it already exists. Each call opens
 * its own BDacesso connection and closes it before returning.
 */
package logic;

import db.BDacesso;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class Servicocontrato
{
	public String	numerocontrato;
	public String	cpfbeneficiario;
	public String	codigoservico;

	/** Serviços de um contrato: nome, tipo e preço */
	public static Vector getServicoscontrato(String cpf, String numero)
	{
		Vector					servicos = new Vector();
		BDacesso				dbAcesso = new BDacesso();
		// Joins servico_contrato to servico on the service code, so a link whose code has no
		// servico row is left out; rows come back sorted by description.
		Statement stmt = dbAcesso.executarInstrucaoSQL("SELECT s.descricao,s.tipo,s.valor" +
		" FROM servico s, servico_contrato sc" +
		" WHERE sc.cpf_beneficiario=? AND sc.numero_contrato=? AND sc.codigo_servico=s.codigo" +
		" ORDER BY s.descricao", cpf, numero);
		try {
			ResultSet rs = stmt.getResultSet();
			while (rs.next()) {
				Vector linha = new Vector();
				linha.addElement(rs.getString("descricao"));
				linha.addElement(rs.getString("tipo"));
				linha.addElement(rs.getString("valor"));
				servicos.addElement(linha);
			}
		} catch (SQLException se) {
			System.out.println("- Ocorreu um erro em getServicoscontrato.");
			se.printStackTrace();
		}
		// This is reached after a SQLException too, so the rows read before the error are still
		// returned.
		dbAcesso.fecharConecao();

		return (servicos);
	}

	/** Se o serviço ainda não estiver no contrato (INSERT) */
	public void enviarAoBD()
	{
		BDacesso bdAcesso = new BDacesso();
		Statement stmt = bdAcesso.executarInstrucaoSQL("SELECT codigo_servico FROM servico_contrato" +
		" WHERE numero_contrato=? AND cpf_beneficiario=? AND codigo_servico=?",
		numerocontrato, cpfbeneficiario, codigoservico);
		try {
			// When a matching row is already present nothing is written, so loading the same link
			// twice leaves one row.
			if (!stmt.getResultSet().next())
				bdAcesso.executarInstrucaoSQL("INSERT INTO servico_contrato (numero_contrato,cpf_beneficiario,codigo_servico)" +
				" VALUES(?,?,?)", numerocontrato, cpfbeneficiario, codigoservico);
		} catch (SQLException se) {
			System.out.println("- Ocorreu um erro enviando os dados ao banco de dados.");
			se.printStackTrace();
		}
		bdAcesso.fecharConecao();
	}
}
